/*
 * Stand-in for the Xuuk eyebox2 device, which is not here: it listens on a TCP port of this
 * machine (5015 unless the first argument names another), takes one connection and sends it each
 * line read from standard input, so the lines typed or piped in are what the reader gets.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class Eyebox2StandIn
{
    public static void main(String[] args) throws IOException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5015;
        try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress()))
        {
            System.err.println("Waiting for a connection on port " + port);
            try (Socket client = server.accept();
                 PrintWriter out = new PrintWriter(client.getOutputStream(), true))
            {
                System.err.println("Connected: type sensor lines, one a line");
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                String line;
                while ((line = in.readLine()) != null)
                {
                    out.println(line);
                }
            }
        }
    }
}
