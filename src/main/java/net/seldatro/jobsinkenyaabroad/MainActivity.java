package net.seldatro.jobsinkenyaabroad;

/**
 * The home screen: the task 1 list, of the "CaptchaOne" node, with the same tiles, search, about
 * and back as MainActivity2.
 */
public class MainActivity extends MainActivity2 {

    @Override
    protected String node() {
        return "CaptchaOne";
    }
}
