package com.altatia.data.remote.util;

/**
 * Thrown by a mapper when the API's answer can't be mapped.
 */
public class ApiMapperException extends Exception {

    /**
     * Carries no message or cause. It is thrown, for example, when the simulated details mapper
     * gets a null response.
     */
    public ApiMapperException() {
    }
}
