package com.alibaba.sdk.android.feedback.xblink.g;

import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.xblink.i.g;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class a implements X509TrustManager {
    X509TrustManager a;

    public a() throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        TrustManager[] trustManagers = factory.getTrustManagers();
        for (int i = 0; i < trustManagers.length; i++) {
            if (trustManagers[i] instanceof X509TrustManager) {
                a = (X509TrustManager) trustManagers[i];
                break;
            }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        return;
    }

    /**
     * 检查服务器证书是否通过,通过获取系统默认TrustManager的方法来检查
     *
     * @param chain    服务器证书
     * @param authType 认证类型
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        Calendar mCalendar = Calendar.getInstance();
        String t_offset = null;
        long nTimeOffSet = 0;
        if (!TextUtils.isEmpty(t_offset)) {
            try {
                nTimeOffSet = Long.parseLong(t_offset);
            } catch (NumberFormatException e) {
                g.b("ANetX509TrustManager",
                        "[getTimeOffset] parse t_offset failed");
            }
        }

        mCalendar.add(Calendar.SECOND, (int) nTimeOffSet);
        Date mDate = mCalendar.getTime();

        for (int i = 0; i < chain.length; i++) {
            chain[i].checkValidity(mDate);
        }

        try {
            a.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            g.b("ANetX509TrustManager", "CertificateException", e);

            // 证书有效期已在上面校验过，由有效期引起的异常不再抛出
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();

                if (cause instanceof CertificateExpiredException
                        || cause instanceof CertificateNotYetValidException) {
                    return;
                }

            }
            throw e;
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return a.getAcceptedIssuers();
    }

}
