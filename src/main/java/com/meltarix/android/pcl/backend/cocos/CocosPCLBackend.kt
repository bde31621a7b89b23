package com.meltarix.android.pcl.backend.cocos

import com.meltarix.android.pcl.backend.PCLBackend
import com.meltarix.android.pcl.model.Response
import com.meltarix.portal.android.cocos.CocosCallback
import com.meltarix.portal.android.cocos.CocosException
import com.meltarix.portal.android.cocos.CocosRequestExecutor

/**
 * Reads the layers from the CoCos document, a map from layer key to layer. A failed request
 * throws, so that the stored layers are not deactivated as if the server had dropped them.
 */
class CocosPCLBackend(private val requestExecutor: CocosRequestExecutor<Map<String, Response>>) : PCLBackend {

    override fun requestLayers(): List<Response> {
        var layers: List<Response>? = null
        var error: CocosException? = null
        requestExecutor.executeCocosRequest(object : CocosCallback<Map<String, Response>> {
            override fun onSuccess(result: Map<String, Response>) {
                layers = result.values.toList()
            }

            override fun onError(exception: CocosException) {
                error = exception
            }
        })
        error?.let { throw it }
        return layers.orEmpty()
    }
}
