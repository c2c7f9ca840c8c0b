/*
 * Builds an apksig verifier over the file and collects signer certificate chains from the newest
 * scheme that has any signers. It checks that verification passed only after that, then copies
 * each chain into one row of the result.
 */
package ads;

import com.android.apksig.ApkVerifier;
import com.android.apksig.apk.ApkFormatException;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an APK's signers with apksig, preferring the newest signature scheme that the APK carries.
 */
public final class ApkSignatureReader {

    /**
     * Returns one row per signer, holding that signer's certificate chain.
     */
    public static X509Certificate[][] readCertificates(String apkPath)
            throws SignatureNotFoundException, IOException {
        ApkVerifier.Result result;
        try {
            result = new ApkVerifier.Builder(new File(apkPath)).build().verify();
        } catch (ApkFormatException | NoSuchAlgorithmException e) {
            // Format and algorithm failures are rethrown as IOException carrying the path, so
            // callers handle one kind of read failure.
            throw new IOException("Failed to read " + apkPath, e);
        }
        List<List<X509Certificate>> chains = new ArrayList<>();
        result.getV3SchemeSigners().forEach(signer -> chains.add(signer.getCertificates()));
        // Older schemes are read only when every newer one gave no signer, so an APK signed with
        // v2 and v1 yields only its v2 chains.
        if (chains.isEmpty()) {
            result.getV2SchemeSigners().forEach(signer -> chains.add(signer.getCertificates()));
        }
        if (chains.isEmpty()) {
            result.getV1SchemeSigners().forEach(signer -> chains.add(signer.getCertificateChain()));
        }
        // The no-signer check runs before the verification check, so an unsigned APK throws
        // SignatureNotFoundException rather than IOException.
        if (chains.isEmpty()) {
            throw new SignatureNotFoundException("No signature found in " + apkPath);
        }
        // Signers were found but do not verify, and the verifier's errors go into the message.
        if (!result.isVerified()) {
            throw new IOException("Signatures of " + apkPath + " do not verify: " + result.getErrors());
        }
        X509Certificate[][] certificates = new X509Certificate[chains.size()][];
        for (int i = 0; i < certificates.length; i++) {
            certificates[i] = chains.get(i).toArray(new X509Certificate[0]);
        }
        return certificates;
    }
}
