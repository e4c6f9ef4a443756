/*
 * Part of the backend stand-in: the self-signed certificate its https listener shows for the fixed
 * https hosts the app calls (WeChat's token service, the Wi-Fi gateway), made with the JDK alone at
 * start, a trust store holding it for the run, and a small HTTP proxy (plain requests and CONNECT)
 * that leads any host name to this server when the run sets the JVM's proxy properties.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class Tls {
    static final String PASSWORD = "changeit";
    /** The names the certificate is good for: the https hosts in the code, and the other fixed hosts. */
    static final String[] HOSTS = {"api.weixin.qq.com", "gateway.example", "cdn.llscdn.com", "api.service.example",
            "test.service.example", "uat.service.example", "test.app.example", "localhost"};

    private final KeyPair keys;
    private final X509Certificate cert;
    private final Path trustStore;
    private ServerSocket proxy;

    Tls() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
        gen.initialize(256);
        keys = gen.generateKeyPair();
        cert = selfSigned();
        KeyStore ts = KeyStore.getInstance("JKS");
        ts.load(null, null);
        ts.setCertificateEntry("backend-stand-in", cert);
        trustStore = Files.createTempFile("backend-stand-in", ".jks");
        trustStore.toFile().deleteOnExit();
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            ts.store(out, PASSWORD.toCharArray());
        }
    }

    SSLContext serverContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("backend-stand-in", keys.getPrivate(), PASSWORD.toCharArray(), new Certificate[]{cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    SSLContext clientContext() {
        try {
            KeyStore ts = KeyStore.getInstance("JKS");
            ts.load(null, null);
            ts.setCertificateEntry("backend-stand-in", cert);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ts);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);
            return ctx;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Path trustStore() {
        return trustStore;
    }

    // ---- the certificate, DER-encoded by hand (X.509 v3, ECDSA with SHA-256, subjectAltName) ----

    private X509Certificate selfSigned() throws Exception {
        byte[] ecdsaSha256 = der(0x30, der(0x06, bytes(0x2A, 0x86, 0x48, 0xCE, 0x3D, 0x04, 0x03, 0x02)));
        byte[] name = der(0x30, der(0x31, der(0x30, der(0x06, bytes(0x55, 0x04, 0x03)),
                der(0x0C, "oldman backend stand-in".getBytes(StandardCharsets.UTF_8)))));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = der(0x30, der(0x17, utc.format(new Date(now - 86400000L)).getBytes(StandardCharsets.US_ASCII)),
                der(0x17, utc.format(new Date(now + 3650L * 86400000L)).getBytes(StandardCharsets.US_ASCII)));
        ByteArrayOutputStream alt = new ByteArrayOutputStream();
        for (String h : HOSTS) {
            alt.write(der(0x82, h.getBytes(StandardCharsets.US_ASCII)));
        }
        alt.write(der(0x87, bytes(127, 0, 0, 1)));
        byte[] san = der(0x30, der(0x06, bytes(0x55, 0x1D, 0x11)), der(0x04, der(0x30, alt.toByteArray())));
        byte[] tbs = der(0x30,
                der(0xA0, der(0x02, bytes(2))),
                der(0x02, bytes(0x01, (int) (now & 0x7F), (int) ((now >> 7) & 0xFF))),
                ecdsaSha256, name, validity, name,
                keys.getPublic().getEncoded(),
                der(0xA3, der(0x30, san)));
        Signature sig = Signature.getInstance("SHA256withECDSA");
        sig.initSign(keys.getPrivate());
        sig.update(tbs);
        byte[] signature = sig.sign();
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        byte[] certDer = der(0x30, tbs, ecdsaSha256, der(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(certDer));
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    private static byte[] der(int tag, byte[]... parts) throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            content.write(p);
        }
        int len = content.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (len < 0x80) {
            out.write(len);
        } else if (len < 0x100) {
            out.write(0x81);
            out.write(len);
        } else {
            out.write(0x82);
            out.write(len >> 8);
            out.write(len);
        }
        content.writeTo(out);
        return out.toByteArray();
    }

    // ---- the proxy: CONNECT goes to the https listener, anything else to the http listener ----

    void startProxy(InetAddress loopback, int httpPort, int httpsPort, ExecutorService pool) throws IOException {
        proxy = new ServerSocket(0, 50, loopback);
        pool.execute(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    pool.execute(() -> tunnel(client, loopback, httpPort, httpsPort, pool));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    int proxyPort() {
        return proxy.getLocalPort();
    }

    void stopProxy() {
        try {
            proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static void tunnel(Socket client, InetAddress loopback, int httpPort, int httpsPort, ExecutorService pool) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0) {
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    break;
                }
            }
            boolean connect = head.toString("ISO-8859-1").startsWith("CONNECT ");
            Socket upstream = new Socket(loopback, connect ? httpsPort : httpPort);
            if (connect) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            } else {
                upstream.getOutputStream().write(head.toByteArray());
            }
            pool.execute(() -> pipe(upstream, client));
            pipe(client, upstream);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies from one socket to the other until the end, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // the other side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
