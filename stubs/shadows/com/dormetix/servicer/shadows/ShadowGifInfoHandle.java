// Stand-in for the native half of android-gif-drawable (pl.droidsonroids.gif): GifInfoHandle's
// native decoder (an Android-only .so) in plain Java. Opening reads the GIF's blocks (size, frames,
// delays); rendering draws the whole GIF as decoded by BitmapFactory into the frame buffer and asks
// for no further frame, so a GifDrawable shows one still picture.
package com.dormetix.servicer.shadows;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /** What the decoder knows of one open GIF; its handle is the key in GIFS. */
    static final class Gif {
        byte[] data;
        int width;
        int height;
        final List<Integer> frameDelays = new ArrayList<>();
    }

    private static final Map<Long, Gif> GIFS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    @Implementation
    protected static long openFd(FileDescriptor fd, long offset) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        in.getChannel().position(offset);
        // the stream is not closed: the descriptor belongs to the caller
        return open(new BufferedInputStream(in));
    }

    @Implementation
    protected static long openFile(String filePath) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(filePath))) {
            return open(in);
        }
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) throws IOException {
        return open(new ByteArrayInputStream(bytes));
    }

    @Implementation
    protected static long openDirectByteBuffer(ByteBuffer buffer) throws IOException {
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return open(new ByteArrayInputStream(bytes));
    }

    @Implementation
    protected static long openStream(InputStream stream) throws IOException {
        return open(stream);
    }

    @Implementation
    protected static int getWidth(long gifFileInPtr) {
        Gif gif = GIFS.get(gifFileInPtr);
        return gif == null ? 0 : gif.width;
    }

    @Implementation
    protected static int getHeight(long gifFileInPtr) {
        Gif gif = GIFS.get(gifFileInPtr);
        return gif == null ? 0 : gif.height;
    }

    @Implementation
    protected static int getNumberOfFrames(long gifFileInPtr) {
        Gif gif = GIFS.get(gifFileInPtr);
        return gif == null ? 0 : gif.frameDelays.size();
    }

    @Implementation
    protected static int getDuration(long gifFileInPtr) {
        Gif gif = GIFS.get(gifFileInPtr);
        int duration = 0;
        if (gif != null) {
            for (int delay : gif.frameDelays) {
                duration += delay;
            }
        }
        return duration;
    }

    @Implementation
    protected static int getFrameDuration(long gifFileInPtr, int index) {
        Gif gif = GIFS.get(gifFileInPtr);
        return gif == null || index < 0 || index >= gif.frameDelays.size() ? 0 : gif.frameDelays.get(index);
    }

    /** Draws the picture into frameBuffer; -1 means no next frame is due. */
    @Implementation
    protected static long renderFrame(long gifFileInPtr, Bitmap frameBuffer) {
        Gif gif = GIFS.get(gifFileInPtr);
        if (gif != null && frameBuffer != null) {
            // The whole GIF is decoded again on every call, and the same picture is drawn each
            // time, because BitmapFactory yields the first frame; the library's native decoder
            // instead moves on to the next frame with each call.
            Bitmap picture = BitmapFactory.decodeByteArray(gif.data, 0, gif.data.length);
            if (picture != null) {
                new Canvas(frameBuffer).drawBitmap(picture, 0, 0, null);
                picture.recycle();
            }
        }
        return -1;
    }

    @Implementation
    protected static void free(long gifFileInPtr) {
        GIFS.remove(gifFileInPtr);
    }

    /** Reads a GIF up to its trailer and returns its new handle. */
    private static long open(InputStream source) throws IOException {
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        Gif gif = new Gif();
        if (read(source, copy) != 'G' || read(source, copy) != 'I' || read(source, copy) != 'F') {
            throw new IOException("Not a GIF file");
        }
        skip(source, copy, 3); // version
        gif.width = read(source, copy) | read(source, copy) << 8;
        gif.height = read(source, copy) | read(source, copy) << 8;
        int flags = read(source, copy);
        skip(source, copy, 2); // background colour, aspect ratio
        if ((flags & 0x80) != 0) {
            skip(source, copy, 3 << ((flags & 7) + 1)); // global colour table
        }
        int delay = 0;
        while (true) {
            int block = read(source, copy);
            if (block == 0x3B) { // trailer
                break;
            } else if (block == 0x2C) { // image
                skip(source, copy, 8);
                int imageFlags = read(source, copy);
                if ((imageFlags & 0x80) != 0) {
                    skip(source, copy, 3 << ((imageFlags & 7) + 1)); // local colour table
                }
                skip(source, copy, 1); // LZW code size
                skipSubBlocks(source, copy);
                gif.frameDelays.add(delay);
                delay = 0;
            } else if (block == 0x21) { // extension
                int label = read(source, copy);
                if (label == 0xF9) { // graphic control: the next frame's delay in 1/100 s
                    int size = read(source, copy);
                    skip(source, copy, 1);
                    delay = (read(source, copy) | read(source, copy) << 8) * 10;
                    skip(source, copy, size - 3);
                }
                skipSubBlocks(source, copy);
            } else {
                throw new IOException("Wrong record type in GIF: " + block);
            }
        }
        if (gif.frameDelays.isEmpty()) {
            throw new IOException("GIF has no frames");
        }
        gif.data = copy.toByteArray();
        long handle = NEXT_HANDLE.getAndIncrement();
        GIFS.put(handle, gif);
        return handle;
    }

    private static int read(InputStream in, ByteArrayOutputStream copy) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException("GIF ends too soon");
        }
        copy.write(b);
        return b;
    }

    private static void skip(InputStream in, ByteArrayOutputStream copy, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            read(in, copy);
        }
    }

    private static void skipSubBlocks(InputStream in, ByteArrayOutputStream copy) throws IOException {
        int size;
        while ((size = read(in, copy)) != 0) {
            skip(in, copy, size);
        }
    }
}
