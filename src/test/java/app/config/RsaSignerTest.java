/*
 * Checks RsaSigner on both sides. A base-64 PKCS#8 RSA private key loads, and its SHA1withRSA
 * signature of the UTF-8 text checks out with the matching public key. Bytes that are no such key
 * make loadPrivateKey throw with the message "私钥非法".
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RsaSignerTest {

    @Test
    public void signsWithSha1RsaThatThePublicKeyVerifies() throws Exception {
        // A fresh pair each run, whose private key encodes as PKCS#8, which is the form
        // loadPrivateKey is given.
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        RsaSigner signer = new RsaSigner();
        signer.loadPrivateKey(Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP));
        String sign = signer.sign("taskId=1&timeStamp=2");
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update("taskId=1&timeStamp=2".getBytes(StandardCharsets.UTF_8));
        // The signature comes back as base-64 text, and DEFAULT decoding also takes the unwrapped
        // form.
        assertTrue(verifier.verify(Base64.decode(sign, Base64.DEFAULT)));
    }

    @Test
    public void aKeyThatIsNoPkcs8KeyIsRefused() {
        try {
            new RsaSigner().loadPrivateKey(Base64.encodeToString("placeholder".getBytes(), Base64.NO_WRAP));
            // fail raises an AssertionError, which the catch below does not take, so loading must
            // throw for the test to pass.
            fail();
        } catch (RuntimeException e) {
            assertEquals("私钥非法", e.getMessage());
        }
    }
}
