/*
 * Collects written bytes in memory as a list of byte arrays (segments) instead of one array that
 * is copied as it grows, so earlier data is never moved. Every write appends at position count,
 * which splits into segmentStart (the total length of earlier segments) plus an offset into
 * currentBuffer. expandBuffer moves to the next segment when the current one is full. reset
 * rewinds to the first segment and keeps every array for reuse, and writeTo, toByteArray and
 * asInputStream walk the segments in order until count bytes are covered. The writes, readFrom,
 * reset and the readers hold the instance lock.
 */
package com.evvavio.base.util.io.stream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 缓存数据流
 */
public class SegmentedByteArrayOutputStream extends OutputStream {

    /** 空byte数组 */
    private static final byte[] EMPTY_BYTE_ARRAY = {};

    /**
     * 存放数据的集合
     */
    private final List<byte[]> buffers = new ArrayList<byte[]>();

    /** 当前已用的数据量 */
    private int count;

    /**
     * 当前byte数组从第几个字节开始
     */
    private int segmentStart;

    /**
     * 当前byte数组在buffers中的索引
     */
    private int segmentIndex;

    /** 当前缓存的byte数组 */
    private byte[] currentBuffer;

    public SegmentedByteArrayOutputStream() {
        this(1024);
    }

    public SegmentedByteArrayOutputStream(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Negative initial size: "
                    + size);
        }
        synchronized (this) {
            // A size of 0 is allowed: the first segment is then empty, and the first single-byte
            // write grows it with a suggested size of 1.
            expandBuffer(size);
        }
    }

    /**
     * 扩展缓存区，当前缓存满了或者重新使用数组时调用
     * 
     * @param suggestedSize <code>expandBuffer</code>方法将根据此参数决定实际新建的数组大小
     */
    private void expandBuffer(int suggestedSize) {
        // Reuse branch: arrays after the current one exist only once reset has rewound the stream,
        // so their old contents are overwritten. suggestedSize is ignored here, so a reused
        // segment can be smaller than the pending write, and callers must loop.
        if (segmentIndex < buffers.size() - 1) {
            segmentStart += currentBuffer.length;
            segmentIndex++;
            currentBuffer = buffers.get(segmentIndex);
        } else {
            // First call, from the constructor: the requested size is used as it is.
            if (currentBuffer == null) {
                segmentStart = 0;
            } else {
                // A new segment is at least double the current one and at least suggestedSize -
                // segmentStart. Example: a 1024-byte first segment holding 1000 bytes and a
                // 5000-byte write give newCount 6000. After 24 bytes fill the first segment, the
                // new one is max(2048, 6000) = 6000, which is enough for the remaining 4976.
                suggestedSize = Math.max(currentBuffer.length << 1, suggestedSize - segmentStart);
                segmentStart += currentBuffer.length;
            }
            segmentIndex++;
            currentBuffer = new byte[suggestedSize];
            buffers.add(currentBuffer);
        }
    }

    @Override
    public void write(byte b[], int off, int len) {
        // The (off + len) < 0 test catches int overflow when off + len wraps past
        // Integer.MAX_VALUE.
        if ((off < 0) || (off > b.length) || (len < 0)
                || ((off + len) > b.length) || ((off + len) < 0)) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return;
        }

        synchronized (this) {
            int newCount = count + len;
            int remaining = len;
            // Offset of the next free byte inside currentBuffer.
            int inBufferPos = count - segmentStart;
            while (remaining > 0) {
                int part = Math.min(remaining, currentBuffer.length
                        - inBufferPos);
                // off + len - remaining is the first source byte not yet copied.
                System.arraycopy(b, off + len - remaining, currentBuffer,
                        inBufferPos, part);
                remaining -= part;
                // Expanding only when bytes are left means a write that exactly fills a segment
                // allocates nothing; the next write grows the buffer instead.
                if (remaining > 0) {
                    expandBuffer(newCount);
                    inBufferPos = 0;
                }
            }
            // count is updated once, after every part has been copied.
            count = newCount;
        }
    }

    @Override
    public synchronized void write(int b) {
        int inBufferPos = count - segmentStart;
        // The segment is full, so move to the next one before storing.
        if (inBufferPos == currentBuffer.length) {
            expandBuffer(count + 1);
            inBufferPos = 0;
        }
        currentBuffer[inBufferPos] = (byte) b;
        count++;
    }

    /**
     * 从指定输入流写数据到当前输出流，直到流结束
     * 
     * @param in 指定的输入流
     *
     * @return 从输入流读取的字节总数
     *
     * @throws IOException 如果IO异常，则抛出
     */
    public synchronized int readFrom(InputStream in) throws IOException {
        int inBufferPos = count - segmentStart;
        int total = 0;
        for (;;) {
            // Reads straight into the free tail of the current segment, so no intermediate buffer
            // is needed.
            int copied = in.read(currentBuffer, inBufferPos,
                    currentBuffer.length - inBufferPos);
            // The method returns only at end of stream; an exception from in propagates with the
            // bytes read so far already counted.
            if (copied == -1) {
                break;
            }
            total += copied;
            inBufferPos += copied;
            count += copied;
            if (inBufferPos == currentBuffer.length) {
                // Passing count + 1 makes the next new segment exactly twice as large
                // (1024, 2048, 4096, ...), and at least one byte after a zero-length segment.
                expandBuffer(count + 1);
                inBufferPos = 0;
            }
        }
        return total;
    }

    public synchronized int size() {
        return count;
    }

    public synchronized void reset() {
        // Segments are kept and not cleared; later writes overwrite them, starting with the first
        // array.
        count = 0;
        segmentStart = 0;
        segmentIndex = 0;
        currentBuffer = buffers.get(segmentIndex);
    }

    public synchronized void writeTo(OutputStream out) throws IOException {
        // Each segment contributes at most its length, and the last one only the bytes still
        // counted. The last used segment is only partly filled, and after reset later arrays may
        // hold old bytes.
        int remaining = count;
        for (byte[] buf : buffers) {
            int c = Math.min(buf.length, remaining);
            out.write(buf, 0, c);
            remaining -= c;
            if (remaining == 0) {
                break;
            }
        }
    }

    /**
     * Drains input to end of stream into memory and returns a stream over the collected bytes;
     * input is not closed here.
     */
    public static InputStream wrapInputStream(InputStream input)
            throws IOException {
        SegmentedByteArrayOutputStream output = new SegmentedByteArrayOutputStream();
        output.readFrom(input);
        return output.asInputStream();
    }

    /**
     * Each ByteArrayInputStream reads the segment arrays directly without copying, and
     * SequenceInputStream reads them one after another. The instance in wrapInputStream is local,
     * so nothing writes to it afterwards.
     */
    private InputStream asInputStream() {
        int remaining = count;
        if (remaining == 0) {
            // With no bytes, this returns a stream that is at its end at once instead of an empty
            // sequence.
            return new EmptyInputStream();
        } else {
            List<ByteArrayInputStream> list = new ArrayList<ByteArrayInputStream>(
                    buffers.size());
            for (byte[] buf : buffers) {
                int c = Math.min(buf.length, remaining);
                list.add(new ByteArrayInputStream(buf, 0, c));
                remaining -= c;
                if (remaining == 0) {
                    break;
                }
            }
            return new SequenceInputStream(Collections.enumeration(list));
        }
    }

    public synchronized byte[] toByteArray() {
        int remaining = count;
        if (remaining == 0) {
            // The shared empty array is returned for every empty stream, so callers receive the
            // same instance.
            return EMPTY_BYTE_ARRAY;
        }
        byte newbuf[] = new byte[remaining];
        int pos = 0;
        for (byte[] buf : buffers) {
            int c = Math.min(buf.length, remaining);
            System.arraycopy(buf, 0, newbuf, pos, c);
            pos += c;
            remaining -= c;
            if (remaining == 0) {
                break;
            }
        }
        return newbuf;
    }

    @Override
    public String toString() {
        // Decodes with the platform default charset; toString(String) uses a given encoding.
        return new String(toByteArray());
    }

    /**
     * 根据指定的编码将缓存数据转为字符串
     * 
     * @param enc 指定的编码
     * @return 转化后的字符串
     *
     * @throws UnsupportedEncodingException 不支持的编码异常
     */
    public String toString(String enc) throws UnsupportedEncodingException {
        return new String(toByteArray(), enc);
    }

    /**
     * Closing this stream has no effect. The methods in
     * this class can be called after the stream has been closed without
     * generating an <tt>IOException</tt>.
     */
    @Override
    public void close() throws IOException {
    }
}
