package com.almevo.modules.io.togoto.imagezoomcrop.photoview;

import android.graphics.Rect;

/** Gives a PhotoView the crop area, in its own coordinates. */
public interface ImageBoundsListener {

    Rect getImageBounds();
}
