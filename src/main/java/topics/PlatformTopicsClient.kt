/*
 * A TopicsClient variant whose request also carries the caller's choice of whether to record an
 * observation.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import topicsapi.TopicsApiHelper

class PlatformTopicsClient(manager: TopicsManager) : TopicsClient(manager) {
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest = TopicsApiHelper.newRequestBuilder()
        .setAdsSdkName(request.adsSdkName)
        .setShouldRecordObservation(request.shouldRecordObservation)
        .build()
}
