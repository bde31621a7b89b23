package com.meltarix.android.pcl.ui

/**
 * if Fragment or Activity implement this interface, than it's call when a action has to be performed.
 * This interface can be implements from Fragment or Activity.
 */
interface PCLActionExecutorProvider {

    /**
     * Looked up by PCLBigTeaserFragment on its activity first, then on its parent fragment.
     */
    fun getPCLActionExecutor(): PCLActionExecutor
}
