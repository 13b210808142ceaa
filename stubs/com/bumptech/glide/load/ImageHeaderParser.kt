// Stand-in for the image library's header parser type: the library is served only as an AAR,
// which Maven cannot compile against in one command. Only the image types are used here.
package com.bumptech.glide.load

interface ImageHeaderParser {

    enum class ImageType {
        GIF,
        JPEG,
        PNG,
        WEBP,
        UNKNOWN,
    }
}
