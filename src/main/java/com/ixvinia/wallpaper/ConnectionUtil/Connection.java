package com.ixvinia.wallpaper.ConnectionUtil;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.Utility.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request to the Pexels server, sent with the API key in the Authorization header.
 */
public class Connection {

    /**
     * Returns the response body, or Constant.ImportantMessages.CONNECTION_ERROR when the request fails.
     */
    public static String makeRequest(String url, String requestType) {
        byte[] body = getBytes(url, requestType);
        return body == null ? Constant.ImportantMessages.CONNECTION_ERROR : new String(body, StandardCharsets.UTF_8);
    }

    /**
     * Returns the response bytes, or null when the request fails.
     */
    public static byte[] getBytes(String url, String requestType) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(requestType);
            connection.setRequestProperty("Authorization", Constant.Credentials.PEXEL_API_KEY);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; )
                    out.write(buffer, 0, n);
                return out.toByteArray();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Utility.Logger(Connection.class.getName(), "Status : " + url + " : " + e);
            return null;
        }
    }
}
