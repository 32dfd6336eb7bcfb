package app.archive

/** The in-app update repository the app registers; the update screen keeps its own state. */
class AppUpdateRepository
