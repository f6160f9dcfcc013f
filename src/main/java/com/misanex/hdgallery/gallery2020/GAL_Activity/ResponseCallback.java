package com.misanex.hdgallery.gallery2020.GAL_Activity;

import com.misanex.hdgallery.gallery2020.GAL_Model.ResponseModel;

import com.google.gson.reflect.TypeToken;

/**
 * Carries the ResponseModel type through a TypeToken. The constructor argument is not stored.
 */
public class ResponseCallback extends TypeToken<ResponseModel> {

    public ResponseCallback(GALActivityDownInstagram.InstagramDownloadCallback instagramDownloadCallback) {
    }
}
