/*
 * Encrypts and decrypts strings with AES in CFB mode, using a 16-character key derived from the
 * MD5 hex digest of a passphrase. Both directions call generateKey, which calls md5, and use the
 * same derived bytes as both key and IV, so they match only for the same passphrase. Ciphertext
 * bytes travel as ISO-8859-1 characters, which map each byte to one char and back without loss.
 */
package com.wh.yuqian.turtlecredit.util;

import java.net.URLEncoder;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /**
     * 根据key加密数据
     *
     * @param content 加密的数据包
     * @param key     密钥
     * @return String
     */
    public static String encrypt(String content, String key) {

        String result = null;
        try {
            String keyMD5 = generateKey(key);
            Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyMD5.getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec(keyMD5.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
            // CFB with no padding needs no block alignment, so the ciphertext has exactly as many
            // bytes as the default-charset encoding of content.
            byte[] encrypted = cipher.doFinal(content.getBytes());
            // The result is URL-encoded, so decrypt must be given it URL-decoded; any failure
            // above is printed and null is returned.
            result = URLEncoder.encode(new String(encrypted, "ISO-8859-1"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param key     密钥
     * @param content 待解密的数据
     * @return String解密完成的数据包
     */
    public static String decrypt(String key, String content)
            throws Exception {
        String keyMD5 = generateKey(key); // 先Md5加密一下获得密钥
        byte[] encryptedData = content.getBytes("ISO-8859-1");
        Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
        IvParameterSpec iv = new IvParameterSpec(keyMD5.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyMD5.getBytes(),
                "AES"), iv);
        byte[] decryptedData = cipher.doFinal(encryptedData);

        // Decoded with the same default charset that encrypt encodes the content with.
        return new String(decryptedData);
    }

    /**
     * @description:本方法使用MD5方法加密
     */
    public static String generateKey(String content) throws Exception {
        try {
            String md5Val = md5(content);
            // The 32-character hex digest is cut to characters 8 through 23, giving 16 ASCII bytes
            // and so an AES-128 key; an empty digest from md5 makes substring throw, reported as
            // the generic exception.
            return md5Val.substring(8, 24);
        } catch (Exception e) {
            throw new Exception("MD5加密出现错误");
        }
    }

    /**
     * @description:MD5加密
     */
    public static String md5(String str) {
        MessageDigest messageDigest = null;
        int i;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        // Each char is cast to a byte, keeping only its low 8 bits, so characters above U+00FF are
        // not hashed as their UTF-8 bytes.
        char[] charArray = str.toCharArray();
        byte[] byteArray = new byte[charArray.length];
        for (i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = messageDigest.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (i = 0; i < md5Bytes.length; i++) {
            int val = (md5Bytes[i]) & 0xff;
            // Single-digit values get a leading zero, e.g. 0x0a becomes "0a", so the digest is
            // always 32 characters.
            if (val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString().toLowerCase();
    }
}
