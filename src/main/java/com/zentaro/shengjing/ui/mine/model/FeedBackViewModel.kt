/*
 * Sends user feedback. feedback() fills a shared parameter map and pushes it into
 * feedbackLiveData. switchMap then calls repository.feedback and exposes its result as
 * feedbackResult.
 */
package com.zentaro.shengjing.ui.mine.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.repository.FeedBackRepository
import javax.inject.Inject

class FeedBackViewModel @Inject constructor(private val repository: FeedBackRepository) :
    ViewModel() {

    private val feedbackLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * The same map instance is reused on every call, and the switchMap lambda reads it directly
     * instead of its argument.
     */
    private val feedbackParams = HashMap<String, String>()

    /**
     * Runs only while feedbackResult is observed, and once for each new value set below.
     */
    val feedbackResult: LiveData<Resource<Any>> =
        Transformations.switchMap(feedbackLiveData) { repository.feedback(feedbackParams) }

    fun feedback(content: String, contact: String?, userId: Int) {
        // Clearing first stops a contact or userId from an earlier call being sent again.
        feedbackParams.clear()
        feedbackParams["content"] = content
        contact?.apply {
            feedbackParams["contact"] = this
        }

        // A userId of -1 leaves userId out of the request.
        if (userId != -1) {
            feedbackParams["userId"] = userId.toString()
        }

        feedbackLiveData.value = feedbackParams
    }

}
