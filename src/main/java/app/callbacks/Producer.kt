package app.callbacks

/** Makes new data for a request; DataStoreProducer adapts a lambda to it. */
interface Producer {
    fun produce(request: ProducerRequest): Any?
}

/** A request for new data, handed unchanged to a Producer. */
class ProducerRequest
