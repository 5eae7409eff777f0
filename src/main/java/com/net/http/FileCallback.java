package com.net.http;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/** Saves the body of a download into the given file, then hands back that file. */
public abstract class FileCallback extends JsonCallback<File> {

	private final File file;

	public FileCallback(File file) {
		this.file = file;
	}

	@Override
	Object parse(Response response) throws IOException {
		BufferedSink sink = Okio.buffer(Okio.sink(file));
		try {
			sink.writeAll(response.body().source());
		} finally {
			sink.close();
		}
		return file;
	}
}
