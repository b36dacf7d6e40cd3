/*
 * Encrypts a string into a byte blob and decrypts such a blob back to a string, using a fresh
 * random 32-byte key per message. encrypt XORs the text bytes with that key, repeating it, and
 * stores the key itself inside the output, masked with the shared static key. The masked key goes
 * after the first KEY_POS data bytes, or after all the data if the message is shorter. decrypt
 * reverses this: it finds the masked key at that same position, unmasks it, then XORs the bytes
 * before and after it. Both methods depend on the same static key and the same size constants.
 */
package com.norbero.callmesdk.utility;

import com.norbero.callmesdk.internalinterfaces.ICrypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

/**
 * Holds no instance state, so one instance or many behave the same; all sharing happens through
 * the static key.
 */
public final class NorberoCrypto implements ICrypto {
    /**
     * Shared mask applied to every per-message key; encrypt and decrypt must see identical values
     * here or decryption yields garbage.
     */
    static int[] key = new int[32];

    //Placeholder key values
    static {
        key[0] =    0x00;
        key[1] =    0x00;
        key[2] =    0x00;
        key[3] =    0x00;
        key[4] =    0x00;
        key[5] =    0x00;
        key[6] =    0x00;
        key[7] =    0x00;
        key[8] =    0x00;
        key[9] =    0x00;
        key[10] =   0x00;
        key[11] =   0x00;
        key[12] =   0x00;
        key[13] =   0x00;
        key[14] =   0x00;
        key[15] =   0x00;
        key[16] =   0x00;
        key[17] =   0x00;
        key[18] =   0x00;
        key[19] =   0x00;
        key[20] =   0x00;
        key[21] =   0x00;
        key[22] =   0x00;
        key[23] =   0x00;
        key[24] =   0x00;
        key[25] =   0x00;
        key[26] =   0x00;
        key[27] =   0x00;
        key[28] =   0x00;
        key[29] =   0x00;
        key[30] =   0x00;
        key[31] =   0x00;

    }

    private final static int KEY_SIZE = 32;
    /**
     * A multiple of KEY_SIZE, so restarting the key index at 0 for each chunk keeps it equal to
     * the byte's absolute offset modulo 32.
     */
    private final static int BUFFER_SIZE = 499584;
    /**
     * Offset at which the masked key is stored: after three full chunks of data.
     */
    private final static int KEY_POS = BUFFER_SIZE * 3;


    @Override
    public byte[] encrypt(String xmlString) throws IOException {

        // getBytes() and decrypt's toString() both use the platform default charset, so a round
        // trip matches on the same platform.
        InputStream originalData = new ByteArrayInputStream(xmlString.getBytes());
        ByteArrayOutputStream encryptedData = new ByteArrayOutputStream();

        //Generate random key
        SecureRandom random = new SecureRandom();
        int[] tempKey = new int[KEY_SIZE];
        for (int i = 0; i < KEY_SIZE; i++) {
            tempKey[i] = random.nextInt(0xff) & 0xff;
        }

        //Encrypted temp key
        int[] encryptedKey = new int[KEY_SIZE];
        for(int i = 0;i < KEY_SIZE;i++) {
            // Masked copy of the random key that travels inside the output; decrypt recovers
            // tempKey by XORing these bytes with key again.
            encryptedKey[i] = (tempKey[i] ^ key[i]) & 0xff;
        }

        //Start encryption
        byte[] buffer = new byte[BUFFER_SIZE];

        int flag;
        long totalBytesRead = 0;
        while(true) {

            flag = originalData.read(buffer);

            // On end of input an empty string writes nothing at all, so encrypt("") returns an
            // empty array, which decrypt maps back to "".
            if(flag < 0) {
                // Covers input that ended exactly on a chunk boundary below KEY_POS: the chunk
                // read filled the buffer without seeing end of stream, so the key was not yet
                // written.
                if(totalBytesRead > 0 && totalBytesRead < KEY_POS && totalBytesRead % BUFFER_SIZE == 0) {
                    for(int k = 0;k < KEY_SIZE;k++) encryptedData.write(encryptedKey[k]);
                }
                break;
            }

            int bytesRead = flag;
            while(flag < buffer.length && flag >= 0) {
                flag = originalData.read(buffer, flag, buffer.length - bytesRead);
                if(flag > 0) {
                    bytesRead += flag;
                }
            }

            // The key index restarts per chunk; this matches offsets because BUFFER_SIZE is a
            // multiple of 32.
            int j = 0;
            for(int k = 0;k < bytesRead;k++) {
                int tempIntByte = buffer[k] & 0xff;
                int encryptedTemp = (tempKey[j] ^ tempIntByte) & 0xff;
                buffer[k] = (byte) tempIntByte;
                buffer[k] = (byte) encryptedTemp;

                j++;
                if(j >= KEY_SIZE) j = 0;
            }

            encryptedData.write(buffer, 0, bytesRead);

            totalBytesRead += bytesRead;
            // Writes the masked key once: either exactly after KEY_POS data bytes, or after the
            // last chunk of shorter input. Example: 100 input bytes give 100 encrypted bytes then
            // 32 key bytes, 132 in total.
            if(totalBytesRead == KEY_POS || totalBytesRead < KEY_POS && flag < 0) {
                for(int k = 0;k < KEY_SIZE;k++) encryptedData.write(encryptedKey[k]);
            }
        }

        encryptedData.flush();
        byte[] outStream = encryptedData.toByteArray();
        encryptedData.close();
        originalData.close();

        return outStream;
    }

    @Override
    public String decrypt(byte[] inputStream) throws IOException {

        // An empty blob is what encrypt produces for an empty string.
        if(inputStream.length == 0) return "";

        InputStream encryptedData = new ByteArrayInputStream(inputStream);
        ByteArrayOutputStream decryptedData = new ByteArrayOutputStream();

        int remainByte;
        // Only blobs longer than KEY_POS data bytes hold the key at KEY_POS; otherwise the key is
        // the trailing 32 bytes. Example: a 132-byte blob gives remainByte 100.
        if(inputStream.length >= KEY_POS + KEY_SIZE) {
            remainByte = KEY_POS;
        } else {
            remainByte = (int) (inputStream.length - KEY_SIZE);
        }

        //Buffer for the bytes stored before the key
        byte[] buffer = new byte[KEY_POS];

        //Read in all bytes
        int position = 0;
        while(true) {
            int c;
            // Reads exactly the data bytes that precede the key, looping because read may return
            // fewer bytes than asked.
            c = encryptedData.read(buffer, position, remainByte - position);

            if(c <= 0) {
                break;
            } else {
                position += c;
            }
        }

        //Temp key decrypt
        int[] tempKey = new int[BUFFER_SIZE];
        for(int i = 0;i < KEY_SIZE;i++) {
            int tempInt = encryptedData.read();
            if(tempInt == -1) {
                encryptedData.close();
                decryptedData.close();
            }
            // Unmasks the stored key; this must happen before any data byte is XORed.
            tempKey[i] = (tempInt ^ key[i]) & 0xff;
        }

        //Decrypt the bytes stored before the key
        for(int k = 0;k < remainByte;k += KEY_SIZE) {
            for(int a = 0;a < KEY_SIZE;a++) {
                int index = k + a;
                if(index >= remainByte) break;
                buffer[index] = (byte) ((tempKey[a] ^ (buffer[index]  & 0xff)) & 0xff);
            }
        }

        //Write in remaining data
        decryptedData.write(buffer, 0, remainByte);

        //Main decrypting
        buffer = new byte[BUFFER_SIZE];
        int flag;
        // Data after the key starts at offset KEY_POS, a multiple of 32, so restarting j at 0 in
        // each chunk matches encrypt's key positions.
        while(true) {
            flag = encryptedData.read(buffer);

            if(flag < 0) {
                break;
            }

            int bytesRead = flag;
            while(flag < buffer.length && flag >= 0) {
                flag = encryptedData.read(buffer, flag, buffer.length - bytesRead);
                if(flag > 0) {
                    bytesRead += flag;
                }
            }

            int j = 0;
            for(int k = 0;k < bytesRead;k++) {
                int temp = buffer[k] & 0xff;
                int tempEnh = (tempKey[j] ^ temp) & 0xff;
                buffer[k] = (byte) temp;
                buffer[k] = (byte) tempEnh;

                j++;
                if(j >= KEY_SIZE) j = 0;
            }

            decryptedData.write(buffer, 0, bytesRead);
        }

        decryptedData.flush();
        String data = decryptedData.toString();
        decryptedData.close();
        encryptedData.close();

        return data;
    }
}
