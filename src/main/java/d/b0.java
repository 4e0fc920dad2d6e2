package d;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.internal.Util;

public abstract class b0 {
	/** Returns the Content-Type header for this body. */
	public abstract v contentType();

	/**
	 * Returns the number of bytes that will be written to {@code sink} in a call
	 * to {@link #writeTo}, or -1 if that count is unknown.
	 */
	public long contentLength() throws IOException {
		return -1;
	}

	/** Writes the content of this Body to {@code sink}. */
	public abstract void writeTo(e.d_2 sink) throws IOException;

	/**
	 * Returns a new Body that transmits {@code content}. If {@code contentType}
	 * is non-null and lacks a charset, this will use UTF-8.
	 */
	public static b0 create(v contentType, String content) {
		Charset charset = Util.UTF_8;
		if (contentType != null) {
			charset = contentType.a();
			if (charset == null) {
				charset = Util.UTF_8;
				// Appends the charset so the header names the encoding the bytes are actually in.
				contentType = v.a(contentType + "; charset=utf-8");
			}
		}
		// A null content throws here. A null contentType sends UTF-8 bytes with no type.
		byte[] bytes = content.getBytes(charset);
		return create(contentType, bytes);
	}

	/** Returns a new Body that transmits {@code content}. */
	public static b0 create(final v contentType, final e.f_2 content) {
		return new b0() {
			@Override
			public v contentType() {
				return contentType;
			}

			@Override
			public long contentLength() throws IOException {
				return content.e();
			}

			@Override
			public void writeTo(e.d_2 sink) throws IOException {
				sink.a(content);
			}
		};
	}

	/** Returns a new Body that transmits {@code content}. */
	public static b0 create(v contentType, byte[] content) {
		return create(contentType, content, 0, content.length);
	}

	/**
	 * Returns a new Body that transmits {@code byteCount} bytes of
	 * {@code content} starting at {@code offset}.
	 */
	public static b0 create(v contentType, byte[] content, final int offset, final int byteCount) {
		if (content == null)
			throw new NullPointerException("content == null");
		// Throws if offset or byteCount falls outside the array, e.g. offset 8 with byteCount 4 on
		// a 10-byte array.
		Util.checkOffsetAndCount(content.length, offset, byteCount);

		return new b0() {
			@Override
			public v contentType() {
				return contentType;
			}

			@Override
			public long contentLength() {
				return byteCount;
			}

			@Override
			public void writeTo(e.d_2 sink) throws IOException {
				// The array is used as given, so changes made to it after create are what gets
				// sent.
				sink.write(content, offset, byteCount);
			}
		};
	}

	/** Returns a new Body that transmits the bytes of {@code file}. */
	public static b0 create(v contentType, final File file) {
		if (file == null)
			throw new NullPointerException("content == null");

		return new b0() {
			@Override
			public v contentType() {
				return contentType;
			}

			@Override
			public long contentLength() {
				return file.length();
			}

			@Override
			public void writeTo(e.d_2 sink) throws IOException {
				e.s source = null;
				try {
					// The file is opened anew on each write, so the body can be written more than
					// once. The source is closed even if writing fails.
					source = e.l.c(file);
					sink.a(source);
				} finally {
					Util.closeQuietly(source);
				}
			}
		};
	}
}
