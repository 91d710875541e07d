package net.seldatro.jobsinkenyaabroad;

/**
 * The task 4 list, of the "CaptchaFour" node, with the same tiles, search, about and back as
 * MainActivity2.
 */
public class MainActivity4 extends MainActivity2 {

    @Override
    protected String node() {
        return "CaptchaFour";
    }
}
