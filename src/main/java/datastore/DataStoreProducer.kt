/*
 * Wraps a lambda as a Producer, so each produce call forwards its request and returns the lambda's
 * result.
 */
package datastore

import app.callbacks.Producer
import app.callbacks.ProducerRequest

class DataStoreProducer(val produceNewData: (ProducerRequest) -> Any?) :Producer{
    override fun produce(request: ProducerRequest): Any? {
        return produceNewData(request)
    }

}
