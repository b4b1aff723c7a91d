/*
 * Signs text with an RSA private key. loadPrivateKey must run first to parse a Base64 PKCS#8 key
 * into privateKey. sign then produces a Base64 SHA1withRSA signature of the text's UTF-8 bytes.
 */
package app.config;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    public RSAPrivateKey privateKey;

    public void loadPrivateKey(String key) {
        try {
            // EncodeUtils.base64Decode turns the key text into PKCS#8 bytes; any failure leaves privateKey unchanged
            // and is rethrown unchecked with a message naming the cause.
            this.privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(com.blankj.utilcode.util.EncodeUtils.base64Decode(key)));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new RuntimeException("私钥非法");
        } catch (NullPointerException e) {
            throw new RuntimeException("私钥数据为空");
        }
    }

    public String sign(String content) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        // privateKey is not checked here; it must hold the key from a successful loadPrivateKey
        // call.
        signature.initSign(this.privateKey);
        signature.update(content.getBytes("UTF-8"));
        // The same content and key give the same signature each time, since PKCS#1 v1.5 signing
        // has no random input.
        return com.blankj.utilcode.util.EncodeUtils.base64Encode2String(signature.sign());
    }
}
