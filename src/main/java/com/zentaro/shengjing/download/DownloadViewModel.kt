/*
 * ViewModel that keeps a DownloadRepository and adds no members of its own.
 */
package com.zentaro.shengjing.download

import androidx.lifecycle.ViewModel

import com.zentaro.shengjing.repository.DownloadRepository

class DownloadViewModel(private val repository: DownloadRepository) : ViewModel() {

}
