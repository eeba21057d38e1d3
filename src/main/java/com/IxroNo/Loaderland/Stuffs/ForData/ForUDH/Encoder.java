package com.IxroNo.Loaderland.Stuffs.ForData.ForUDH;

/**
 * Encodes an Object.
 */
public interface Encoder {

    /**
     * Encodes an "Object" and returns the encoded content as an Object.
     *
     * @param source
     *            the object to encode
     * @return an "encoded" Object
     * @throws EncoderException
     *             if an error occurred during the encoding process.
     */
    Object encode(Object source) throws EncoderException;
}
