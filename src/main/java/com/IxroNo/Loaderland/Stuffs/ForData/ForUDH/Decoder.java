package com.IxroNo.Loaderland.Stuffs.ForData.ForUDH;

/**
 * Decodes an Object.
 */
public interface Decoder {

    /**
     * Decodes an "encoded" Object and returns a "decoded" Object.
     *
     * @param source
     *            the object to decode
     * @return a "decoded" object
     * @throws DecoderException
     *             if an error occurred during the decoding process.
     */
    Object decode(Object source) throws DecoderException;
}
