package app.media.model

/** The image folder rows of the media screens are the gallery's ImageFolder. */
typealias MediaFileItem = app.gallery.ImageFolder
