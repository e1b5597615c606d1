/*
 * Wraps a socket factory taken from a TLSv1.2 SSLContext. Each createSocket overload hands its
 * arguments to that delegate and then passes the result through enableTls12. Both cipher suite
 * lists come straight from the delegate.
 */
package com.pritania.android.services;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory for devices before Lollipop, which have TLS 1.2 but leave it off: every socket it
 * makes has TLS 1.2 turned on.
 */
public class PreLollipopSupport extends SSLSocketFactory
{
    private final SSLSocketFactory delegate;

    public PreLollipopSupport()
    {
        try {
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            // With null key managers, trust managers and random source, init uses the platform
            // defaults.
            context.init(null, null, null);
            delegate = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Creating the context fails if no provider offers TLSv1.2. That checked error becomes
            // an unchecked IllegalStateException, so the constructor declares nothing.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String[] getDefaultCipherSuites()
    {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
    {
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException
    {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
    {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException
    {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
    {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTls12(Socket socket)
    {
        // Sockets that are not SSLSocket pass through untouched. SSL ones get TLSv1.2 as their
        // only enabled protocol, so older versions are off on them.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.2"});
        }
        return socket;
    }
}
