// Stand-in for Fresco's image request (com.facebook.fresco:imagepipeline, not on the class path).
// SimpleDraweeView names it in setImageRequest's signature, which reflection over the view's
// methods (an ObjectAnimator on a view property) has to resolve; the app never builds one.
package com.facebook.imagepipeline.request;

public class ImageRequest {
}
