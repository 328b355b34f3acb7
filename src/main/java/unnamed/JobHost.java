package unnamed;

import java.util.HashMap;

/**
 * Runs the jobs handed to the proxy job service: each running job's JobServiceProxy by its virtual job id.
 */
public class JobHost {
    public final HashMap<Integer, JobServiceProxy> jobMap = new HashMap<>();
}
