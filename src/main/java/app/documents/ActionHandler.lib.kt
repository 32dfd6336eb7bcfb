// The else kind of ActionHandler, moved out unchanged: it builds app.state.SourceState from an app.source.Source,
// types that stand in no file of the tree and no served library (an R8-merged lambda of another library). No caller
// passes a kind above 4.
package app.documents

import app.source.Source
import app.state.SourceState

// invoke():
        else -> SourceState(target as Source, argument)
