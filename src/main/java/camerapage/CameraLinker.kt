/*
 * The camera child's unit holds the child's view, its CameraPresenter and the component built for
 * it.
 */
package camerapage

import android.view.View
import camera.CameraComponentImpl
import camera.CameraPresenter
import framework.BaseComponent2

class CameraLinker(view: View, controller: CameraPresenter, component: CameraComponentImpl) :
    BaseComponent2<View, CameraPresenter, CameraLinker, CameraComponentImpl>(view, controller, component)
