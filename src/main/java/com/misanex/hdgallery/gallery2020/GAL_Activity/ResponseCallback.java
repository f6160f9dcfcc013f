package com.misanex.hdgallery.gallery2020.GAL_Activity;

import com.misanex.hdgallery.gallery2020.GAL_Model.ResponseModel;

import types.TypeHolder;

/**
 * Carries the ResponseModel type through TypeHolder. The constructor argument is not stored.
 */
public class ResponseCallback extends TypeHolder<ResponseModel> {

    public ResponseCallback(GALActivityDownInstagram.InstagramDownloadCallback instagramDownloadCallback) {
    }
}
