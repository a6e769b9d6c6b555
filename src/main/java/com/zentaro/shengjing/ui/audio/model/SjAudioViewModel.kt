/*
 * Exposes the Bible download count, fetched from the repository once at construction; the
 * repository is not kept as a field.
 */
package com.zentaro.shengjing.ui.audio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zentaro.shengjing.repository.DownloadRepository
import javax.inject.Inject

class SjAudioViewModel @Inject constructor(
    downloadRepository: DownloadRepository
) : ViewModel() {

    val downloadCountResult: LiveData<Int> = downloadRepository.getSjDownloadCount()

}
