/*
 * Uploads one file plus optional text fields as a hand-built multipart/form-data POST over
 * HttpURLConnection, and returns the response body. The request URL goes through HttpUtils.apiUrl,
 * and the Authorization header comes from the default SharedPrefsHelper store. Each field becomes
 * its own part, the file follows as the last part, and a closing boundary ends the body. The
 * response is read only for status 200. The call blocks on network I/O, so it must run off the
 * Android main thread.
 */
package com.solveno.mall_user_android.utils;

import android.util.Log;

import com.solveno.mall_user_android.IApplication;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class FileUploadUtils {
    /**
     * One random boundary is made when the class loads and reused for every upload.
     */
    private static final String boundary = UUID.randomUUID().toString();

    /**
     * Both timeouts are 1000 * 100 ms, that is 100 seconds.
     */
    private static int readTimeout = 1000 * 100;
    private static int connectTimeout = 1000 * 100;
    private static int maxRetryCount = 0;


    /**
     * 上传文件
     * @param srcFile	文件
     * @param requestURL    请求上传文件的服务器地址
     * @param params        上传文件时传递的参数
     */
    public static String uploadFile(File srcFile,String FormFileName ,String requestURL,  Map<String, String> params) {//params携带的参数,有图片文件时多参数
        // Returns null for any status other than 200, for a malformed URL, or for an I/O error.
        String result=null;
        long requetTime=System.currentTimeMillis();
        long responseTime=0;
        try{
            HttpURLConnection conne;
            URL url1 = new URL(HttpUtils.apiUrl(requestURL));
            conne = (HttpURLConnection) url1.openConnection();
            conne.setReadTimeout(readTimeout);
            conne.setConnectTimeout(connectTimeout);
            conne.setDoInput(true);
            conne.setDoOutput(true);
            conne.setUseCaches(false);
            conne.setRequestMethod("POST");
            conne.setRequestProperty("Charset", "utf-8");
            conne.setRequestProperty("connection", "keep-alive");
            // getString without a default gives an empty header value when no token is stored.
            conne.setRequestProperty("Authorization", SharedPrefsHelper.getInstance(IApplication.getInstance()).getString("Authorization"));
            conne.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            conne.setRequestProperty("Content-Type", "multipart/form-data;boundary="+ boundary );
            // Opening the output stream begins the request, so all headers must be set above this
            // line.
            DataOutputStream ds = new DataOutputStream(conne.getOutputStream());
            if (params != null && params.size() > 0) {
                Iterator<String> it = params.keySet().iterator();
                while (it.hasNext()) {
                    StringBuffer sb = new StringBuffer();
                    String key = it.next();
                    String value = params.get(key);
                    // Each part is the boundary line, a header naming the field, a blank line,
                    // then the value and a CRLF.
                    sb.append("--").append(boundary).append("\r\n");
                    sb.append("Content-Disposition: form-data; name=\"").
                            append(key).append("\"").append("\r\n").append("\r\n");
                    sb.append(value).append("\r\n");
                    String string = sb.toString();
                    Log.i("loglogUploadUtil", key+"="+string+"##");
                    ds.write(string.getBytes());
                }
            }
            StringBuffer sb = new StringBuffer();
            sb.append("--").append(boundary).append("\r\n");
            //设置参数
            sb.append("Content-Disposition:form-data; name=\"" + FormFileName + "\"; filename=\"" + srcFile.getName() + "\"\r\n");
            // The file part is always labelled image/pjpeg, whatever the file holds.
            sb.append("Content-Type:image/pjpeg\r\n").append("\r\n");
            String string = sb.toString();
            Log.i("loglogUploadUtil", srcFile.getName()+"="+string+"##");
            ds.write(string.getBytes());
            try (InputStream is = new FileInputStream(srcFile)) {
                // The file is copied in 1024-byte chunks and closed by try-with-resources.
                byte[] b = new byte[1024];
                int len = 0;
                int sum=0;
                while ((len = is.read(b)) != -1) {
                    sum += len;
                    ds.write(b, 0, len);
                }
            }
            // 最后添加换行
            ds.write("\r\n".getBytes());
            ds.write(("--"+ boundary + "--" + "\r\n").getBytes());// 请求的结束标志
            ds.flush();
            ds.close();
            // getResponseCode waits for the server's reply after the body has been closed.
            int response= conne.getResponseCode();
            responseTime= System.currentTimeMillis();
            int requestTime= (int) ((responseTime-requetTime)/1000);
            Log.e("loglogUploadUtil", "response code:"+response);
            if(response==200){
                // The body is decoded as UTF-8 one character at a time.
                try (InputStreamReader input=new InputStreamReader(conne.getInputStream(), "UTF-8")) {
                    StringBuffer strb= new StringBuffer();
                    for(int i;(i=input.read())!= -1;){
                        strb.append((char)i);
                    }
                    result=strb.toString();
                }
                return result;
            }
            conne.disconnect();
        }catch(MalformedURLException e1){
            e1.printStackTrace();
            return null;
        }catch(IOException e2){
            e2.printStackTrace();
            return null;
        }
        return null;
    }
}
