package com.IxroNo.Loaderland.Stuffs.ForData.ForUDH;

/**
 * Encodes a byte[] and returns a byte[].
 */
public interface BinaryEncoder extends Encoder {

    /**
     * Encodes a byte[] and returns a byte[].
     *
     * @param source
     *            the byte[] to encode
     * @return a byte[] that contains encoded content
     * @throws EncoderException
     *             if there is an error condition during the Encoding process.
     */
    byte[] encode(byte[] source) throws EncoderException;
}
