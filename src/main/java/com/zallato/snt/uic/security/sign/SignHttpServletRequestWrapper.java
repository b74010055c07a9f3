/*
 * Request wrapper that reads the entire body into memory once, in the constructor. Each later
 * getInputStream or getReader call then returns a new stream over those same bytes, so filters and
 * the servlet can each read the full body.
 */
package com.zallato.snt.uic.security.sign;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * The type Sign http servlet request wrapper.
 */
public class SignHttpServletRequestWrapper extends HttpServletRequestWrapper {

    private final byte[] body;

    /**
     * Instantiates a new Sign http servlet request wrapper.
     *
     * @param request the request
     * @throws IOException the io exception
     */
    public SignHttpServletRequestWrapper(HttpServletRequest request) throws IOException {
        super(request);

        // This drains the wrapped request's stream; from then on only this wrapper can supply the
        // body.
        InputStream in = request.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int lens = 0;

        // Ends when read returns -1 at end of stream; 1024 is only the chunk size, not a size
        // limit.
        while ((lens = in.read(buffer, 0, 1024)) > 0) {
            out.write(buffer, 0, lens);
        }

        body = out.toByteArray();
    }

    @Override
    public ServletInputStream getInputStream() throws IOException {
        // A new ByteArrayInputStream on each call, so every reader starts at the first byte.
        final ByteArrayInputStream inputStream = new ByteArrayInputStream(body);

        return new ServletInputStream() {

            @Override
            public boolean isFinished() {
                return false;
            }

            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public void setReadListener(ReadListener readListener) {

            }

            @Override
            public int read() throws IOException {
                return inputStream.read();
            }
        };
    }

    @Override
    public BufferedReader getReader() throws IOException {
        // InputStreamReader without a charset uses the platform default, not the request's
        // declared encoding.
        return new BufferedReader(new InputStreamReader(getInputStream()));
    }
}
