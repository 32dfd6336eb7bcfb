package premium

/** The premium plan the user picked: the monthly or yearly subscription, or the one-time lifetime purchase. */
enum class SubscriptionPeriod { MONTH, YEAR, LIFE }
