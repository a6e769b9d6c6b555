/*
 * Keeps the logged-in user both in memory and in preferences. setUserResult saves the uid under
 * userId, saves the whole UserResult as JSON under userInfo, and caches it in userResult. After a
 * restart the cache stays null until initUserInfo rebuilds it from that JSON, so call it before
 * isLogin, which needs both the stored id and the cached object. loginOut resets the id to -1 and
 * clears the JSON and the cache.
 */
package com.zentaro.shengjing.manager

import android.content.Context
import android.text.TextUtils
import com.zentaro.shengjing.bean.result.UserResult
import com.zentaro.util.UtilGson
import com.zentaro.util.UtilSPutil

object UserManager {
    /**
     * 登录后的登录用户信息
     */
    var userResult: UserResult? = null

    /**
     * 获取userId
     * @param context
     * @return
     */
    fun getUserId(context: Context): Int {
        // -1 is the default when no id is stored, and it is also the value loginOut writes.
        return UtilSPutil.getInstance(context).getInt("userId", -1)
    }

    /**
     * 在本地数据获取登录用户基本信息并储存userResult
     * @param context 上下文
     */
    fun initUserInfo(context: Context) {
        val data = UtilSPutil.getInstance(context).getString("userInfo")
        // An empty or missing string leaves userResult as it was.
        if (!TextUtils.isEmpty(data)) {
            userResult = UtilGson.jsonToObJect(data, UserResult::class.java) as UserResult
        }
    }

    /**
     * 登录用户
     * @param context 上下文
     * @param result 用户数据
     */
    fun setUserResult(context: Context, result: UserResult) {
        UtilSPutil.getInstance(context).setInt("userId", result.uid)
        UtilSPutil.getInstance(context).setString("userInfo", UtilGson.toJson(result))
        userResult = result
    }

    /**
     * 登出
     * @param context 上下文
     */
    fun loginOut(context: Context?) {
        UtilSPutil.getInstance(context).setInt("userId", -1)
        UtilSPutil.getInstance(context).setString("userInfo", null)
        userResult = null
    }

    /**
     * 是否登录
     * @param context 上下文
     */
    fun isLogin(context: Context): Boolean {
        return getUserId(context) != -1 && userResult != null
    }
}
