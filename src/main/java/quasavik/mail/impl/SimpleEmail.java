/*
 * Passes message text to setContent as text/plain and returns itself for chaining.
 */
package quasavik.mail.impl;

public class SimpleEmail extends Email
{

    @Override
    public Email setMsg(String msg)
    {
        setContent(msg, "text/plain");
        return this;
    }

}
