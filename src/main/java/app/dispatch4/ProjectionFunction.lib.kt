// Both kinds of ProjectionFunction, moved out unchanged: kind 0 builds a ViewModelInstance, kind 1 reads the path of
// an app.kotlin.core.FolderListing; neither type stands in a file of the tree or a served library (an R8-merged lambda
// of another library). Nothing in the tree constructs ProjectionFunction.
package app.dispatch4

import app.kotlin.core.FolderListing

// invoke():
        0 -> ViewModelInstance()
        else -> (p1 as FolderListing).path
