/*
 * Runs one topics query through TopicsManager. fetchAsync builds the platform request with the
 * overridable buildRequest, then suspends until TopicsCallback resumes the coroutine with the
 * response. It then converts each returned topic into a TopicEntry and wraps the list in Topics.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.util.TopicsCallback
import app.util3.DatabaseUtils
import executor.BackgroundExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import topicsapi.TopicsApiHelper

abstract class TopicsClient(val topicsManager: TopicsManager) : DatabaseUtils() {
    override suspend fun fetchAsync(request: TopicsRequest): Topics {
        val topicsRequest = buildRequest(request)
        // A fresh BackgroundExecutor is created for every call, and the manager delivers its
        // result through it.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { cont -> topicsManager.getTopics(topicsRequest, BackgroundExecutor(8), TopicsCallback(cont)) }
        val list =
            response.topics.mapTo( ArrayList<TopicEntry>()) {
                val taxonomyVersion = it.taxonomyVersion
                val modelVersion = it.modelVersion
                val topicId = it.topicId
                // Argument order is topic id, taxonomy version, model version.
                TopicEntry(topicId, taxonomyVersion, modelVersion)
            }
        return Topics(list)
    }

    /**
     * The base request carries only the SDK name, so shouldRecordObservation is dropped unless a
     * subclass overrides this.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        val getTopicsRequest = TopicsApiHelper.newRequestBuilder()
            .setAdsSdkName(request.adsSdkName)
            .build()
        return getTopicsRequest
    }
}
