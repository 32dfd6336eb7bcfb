package viewmodel

/** The home screen's view model is the storage view model: its tiles' sizes and recent files. */
typealias HomeViewModel = app.storage2.StorageViewModel
