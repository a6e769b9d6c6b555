package com.zentaro.shengjing.ui.mine.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.UserResult
import com.zentaro.shengjing.repository.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(private val repository: LoginRepository) : ViewModel() {

    private val loginLiveData = MutableLiveData<HashMap<String, String>>()

    /**
     * Each wxLogin call sends a new login request while loginResult is observed.
     */
    val loginResult: LiveData<Resource<UserResult>> = loginLiveData.switchMap {
        repository.login(it)
    }

    /**
     * 微信登录: openid identifies the user; the WeChat profile (nickname, headPic, sex 1/2) is sent
     * with it so that a first login can create the account.
     */
    fun wxLogin(openid: String, headPic: String?, nickname: String?, sex: Int) {
        val map = HashMap<String, String>()
        map["openid"] = openid
        nickname?.let { map["nickname"] = it }
        headPic?.let { map["headPic"] = it }
        map["sex"] = sex.toString()
        loginLiveData.value = map
    }
}
