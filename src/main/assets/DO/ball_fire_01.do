# ball trail, continuous until removed
texture /DO/tex/spark.png
loop 1
emit 0
burst 0
rate 30
life 250
speed 0 0.3
angle 0 360
gravity 0
size 0.3 0.05
color C0FF5A1E 00FF5A1E
area 0 0
additive 1
follow 0
