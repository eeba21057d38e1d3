package com.IxroNo.Loaderland.Stuffs.ForData.ForUDH;

/**
 * Thrown by an Encoder when its input cannot be encoded.
 */
public class EncoderException extends Exception {

    /**
     * A fixed version id, as Exception is Serializable.
     */
    private static final long serialVersionUID = 1L;

    public EncoderException(String message) {
        super(message);
    }
}
