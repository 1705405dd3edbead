/*
 * Loads a space-separated numeric table from a classpath resource into a two-dimensional array.
 * setDimension must be called before setFilename because it sizes the array. The default array is
 * 0 by 0, so reading without it fails on the first value. getTable then returns that same array.
 */
package mathtools;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.URL;
import java.util.StringTokenizer;

public class FilLeser {

InputStreamReader filleser;
LineNumberReader reader;
      
int noOfColumns;
int noOfLines;
       
double [][] tabell = new double[noOfLines][noOfColumns];
      
/** Creates new FilLeser */
public FilLeser() throws FileNotFoundException {     
    
}

public void setFilename(String fileName) throws IOException {
    try{
	// Resolved through Class.getResource, so a name without a leading slash is relative to this
	// class's package; a missing resource gives null, and the resulting failure is rethrown as
	// IOException below.
	URL url =getClass().getResource(fileName);
        filleser = new InputStreamReader(url.openStream());
        
        reader = new LineNumberReader(filleser);

        int j=0;
        int lineNumber=0;
        int oldLineNumber=0;
        boolean run=true;
        
        while(run){
            String stringtobeparsed =reader.readLine();
            if(stringtobeparsed!=null){
                lineNumber=reader.getLineNumber();
               
                StringTokenizer stk = new StringTokenizer(stringtobeparsed," ");
                while(stk.hasMoreElements()){
                
                    // j is the column index: it restarts at 0 on the first token of each new line
                    // and counts up for later tokens on the same line.
                    if(oldLineNumber == lineNumber){j=j+1;}
                    else{j=0;}
                
                    oldLineNumber=lineNumber;                
                    String token = stk.nextToken();
                    
                    try{
                    // Row is the line number minus 1. A row or column beyond the set dimensions
                    // throws, and reading ends with an IOException. Non-numeric tokens are stored
                    // as 0.
                    tabell[lineNumber-1][j]=  Double.parseDouble(token);
                    }
                    catch (NumberFormatException e){tabell[lineNumber-1][j]= 0;  System.out.println("Problem med lesing");
                        
                    }
                                    
                }//end while
                
                
            }else if(reader.getLineNumber()==0) {
                // No line was read at all, so the file is empty; this exception is wrapped by the
                // outer catch like any other failure.
                System.out.println("Error while reading file"); 
                                                run=false;
                                                throw new IOException(fileName + " is empty");
            }else{
                                        System.out.println(reader.getLineNumber()+"lines read. Finished reading file");
                                        run=false;
            } 
               
             
        }
        System.out.println("Fil ferdig lest");
        filleser.close();
        reader.close();
    }
    catch(Exception e){throw new IOException("Cannot read the table " + fileName, e);}
    finally{if(filleser!=null){filleser.close();}}
}

public void setDimension(int noOfLines, int noOfColumns){
    this.noOfLines=noOfLines;
    this.noOfColumns=noOfColumns;
    tabell = new double[noOfLines][noOfColumns];
    
}    


public double[][] getTable(){
    
    return tabell;
    
}


}
