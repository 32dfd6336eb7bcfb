package premium

/** The value that PremiumActivityCallback's kinds 0-3 take; nothing in the app builds those kinds or sends one. */
class CallbackEvent
