package app.media.events

/** Image list changes posted by the image view model. */
sealed class ImageAction

/** Image list changes shared with the album screens. */
sealed class ImageEvent

/** A change of the selected image. */
sealed class SelectedImageAction

/** Video list changes posted by the video view model. */
sealed class VideoAction
