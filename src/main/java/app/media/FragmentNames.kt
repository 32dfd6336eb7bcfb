package app.media

/** The names the media helpers give the pager's tabs: the video list tab, and the image list tab. */
typealias VideoFragment = MediaListFragment
typealias ImageFragment = MediaPickerFragment2
typealias ImagesFragment = MediaPickerFragment2
