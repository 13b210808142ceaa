// Stand-in for the image library's data rewinder (the library is served only as an AAR, which Maven
// cannot compile against in one command): a stream marked to be read again, or a file descriptor
// rewound to its start.
package com.bumptech.glide.load.data

import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.InputStream
import pools.BytePool
import streams.BufferedStream

class h_2 {

    @JvmField
    var v: Any? = null

    private var descriptor: ParcelFileDescriptor? = null

    constructor(stream: InputStream, pool: BytePool) {
        val buffered = BufferedStream(stream, pool)
        buffered.mark(5 * 1024 * 1024)
        v = buffered
    }

    constructor(descriptor: ParcelFileDescriptor) {
        this.descriptor = descriptor
    }

    fun d(): ParcelFileDescriptor {
        val rewound = descriptor!!
        FileInputStream(rewound.fileDescriptor).channel.position(0)
        return rewound
    }
}
