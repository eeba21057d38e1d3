package com.IxroNo.Loaderland.Stuffs.ForData.ForUDH;

/**
 * Decodes a byte[] and returns a byte[].
 */
public interface BinaryDecoder extends Decoder {

    /**
     * Decodes a byte[] and returns a byte[].
     *
     * @param source
     *            the byte[] to decode
     * @return a byte[] that contains decoded content
     * @throws DecoderException
     *             if there is an error condition during the Decoding process.
     */
    byte[] decode(byte[] source) throws DecoderException;
}
